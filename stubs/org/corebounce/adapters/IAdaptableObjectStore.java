// Stand-in for the host's interface of the same name: the store of saved settings, which the host
// hands to exporters.
package org.corebounce.adapters;

public interface IAdaptableObjectStore {
}
