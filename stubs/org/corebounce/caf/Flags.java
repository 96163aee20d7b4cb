// Stand-in for the host's class of the same name: the display flags of a settings field, which only
// the host's pages read.
package org.corebounce.caf;

public class Flags {
}
