// Stand-in for the host's class of the same name: a field info whose place in the page can be set.
package org.corebounce.caf;

public class MutableFieldInfo extends FieldInfo {

	private String sortKey;

	public MutableFieldInfo(AbstractAdapter<?> adapter) {
		super(adapter);
	}

	public void setSortKey(String sortKey) {
		this.sortKey = sortKey;
	}
}
