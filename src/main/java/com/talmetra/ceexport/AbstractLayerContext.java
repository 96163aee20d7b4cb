package com.talmetra.ceexport;

/**
 *
 * Base class for per layer export settings.
 * <p>
 * <i>THIS CLASS IS DEPRECATED!</i>
 * </p>
 * Please use the new interface {@link IExportLayerSettings}.
 *
 * @deprecated
 *
 */
@Deprecated
public abstract class AbstractLayerContext implements Cloneable {
}
