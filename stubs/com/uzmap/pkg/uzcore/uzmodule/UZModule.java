// Stand-in for the APICloud engine's UZModule, which no registry serves: the base class of a
// module, built by the engine with the page that loads it.
package com.uzmap.pkg.uzcore.uzmodule;

import com.uzmap.pkg.uzcore.UZWebView;

public class UZModule {
    public UZModule(UZWebView webView) {
    }
}
