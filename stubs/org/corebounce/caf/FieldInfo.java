// Stand-in for the host's class of the same name: one settings field, its adapter and its visibility.
package org.corebounce.caf;

public class FieldInfo {

	private final AbstractAdapter<Object> adapter;
	private boolean visible = true;

	@SuppressWarnings("unchecked")
	public FieldInfo(AbstractAdapter<?> adapter) {
		this.adapter = (AbstractAdapter<Object>) adapter;
	}

	public Object get() {
		return adapter.get();
	}

	/**
	 * @param value the new value
	 * @return false when the adapter refused the value's type
	 */
	public boolean trySet(Object value) {
		try {
			adapter.set(value);
			return true;
		} catch (ClassCastException | IllegalArgumentException e) {
			return false;
		}
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}
}
