// Stand-in for the APICloud engine's UZResourcesIDFinder, which no registry serves. The module
// only declares a field of this type, so it is empty.
package com.uzmap.pkg.uzcore;

public class UZResourcesIDFinder {
}
