// Stand-in for the APICloud engine's UZWebView, which no registry serves: the page a module runs
// in, holding the Android Context that the module uses.
package com.uzmap.pkg.uzcore;

import android.content.Context;

public class UZWebView {
    private final Context context;

    public UZWebView(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
