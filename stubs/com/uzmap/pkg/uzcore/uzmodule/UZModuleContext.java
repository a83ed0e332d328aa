// Stand-in for the APICloud engine's UZModuleContext, which no registry serves: one call from the
// page's JavaScript, with its params and its callback(ret, err).
package com.uzmap.pkg.uzcore.uzmodule;

import android.content.Context;

import com.uzmap.pkg.uzcore.UZWebView;

import java.util.function.BiConsumer;

import org.json.JSONObject;

public class UZModuleContext {
    private final UZWebView webView;
    private final JSONObject params;
    private BiConsumer<JSONObject, JSONObject> callback;

    public UZModuleContext(UZWebView webView, JSONObject params, BiConsumer<JSONObject, JSONObject> callback) {
        this.webView = webView;
        this.params = params;
        this.callback = callback;
    }

    public String optString(String name, String fallback) {
        return params.optString(name, fallback);
    }

    public Context getContext() {
        return webView.getContext();
    }

    // Hands json to the callback as its ret; delete drops the callback afterwards, false keeps it
    // for later answers.
    public void success(JSONObject json, boolean delete) {
        answer(json, null, delete);
    }

    public void error(JSONObject json, boolean delete) {
        answer(null, json, delete);
    }

    private void answer(JSONObject ret, JSONObject err, boolean delete) {
        if (callback != null) {
            callback.accept(ret, err);
        }
        if (delete) {
            callback = null;
        }
    }
}
