// Stand-in for the host's class of the same name: keeps an object's settings fields by name, in order.
package org.corebounce.adapters;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

import org.corebounce.caf.AbstractAdapter;
import org.corebounce.caf.AdaptableField;
import org.corebounce.caf.Flags;
import org.corebounce.caf.MutableFieldInfo;

public class AdaptableHelper implements Cloneable {

	private Map<String, MutableFieldInfo> fieldInfos = new LinkedHashMap<String, MutableFieldInfo>();

	public AdaptableHelper() {
		bindAnnotatedFields();
	}

	/**
	 * Makes a field info for each field marked with {@link AdaptableField}, bound to that field of this object.
	 */
	private void bindAnnotatedFields() {
		for (Class<?> cls = getClass(); cls != AdaptableHelper.class; cls = cls.getSuperclass()) {
			for (Field field : cls.getDeclaredFields()) {
				AdaptableField annotation = field.getAnnotation(AdaptableField.class);
				if (annotation != null) {
					field.setAccessible(true);
					add(annotation.name(), new FieldAdapter(this, field), null);
				}
			}
		}
	}

	/**
	 * @return the new field info, which replaces one of the same name
	 */
	public MutableFieldInfo add(String name, AbstractAdapter<?> adapter, Flags flags) {
		MutableFieldInfo info = new MutableFieldInfo(adapter);
		fieldInfos.put(name, info);
		return info;
	}

	/**
	 * @return the field info, or null if there is none of that name
	 */
	public MutableFieldInfo getFieldInfo(String name) {
		return fieldInfos.get(name);
	}

	public void setVisible(String name, boolean visible) {
		getFieldInfo(name).setVisible(visible);
	}

	/**
	 * @return a copy whose annotated fields are bound to the copy
	 */
	@Override
	public AdaptableHelper clone() {
		try {
			AdaptableHelper copy = (AdaptableHelper) super.clone();
			copy.fieldInfos = new LinkedHashMap<String, MutableFieldInfo>(fieldInfos);
			copy.bindAnnotatedFields();
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	private static final class FieldAdapter extends AbstractAdapter<Object> {
		private final Object owner;
		private final Field field;

		FieldAdapter(Object owner, Field field) {
			this.owner = owner;
			this.field = field;
		}

		@Override
		public Object get() {
			try {
				return field.get(owner);
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}

		@Override
		public void set(Object value) {
			try {
				field.set(owner, value);
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
