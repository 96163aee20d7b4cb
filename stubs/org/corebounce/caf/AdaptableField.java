// Stand-in for the host's annotation of the same name: marks a field that becomes a settings field.
package org.corebounce.caf;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface AdaptableField {
	String prefix();
	String tooltip();
	String name();
	String fileexts();
}
