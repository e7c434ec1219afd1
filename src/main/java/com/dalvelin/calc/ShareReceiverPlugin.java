/*
 * Turns an ACTION_SEND intent that carries an accepted MIME type and an EXTRA_STREAM uri into a JS
 * object with "uri" and "type" strings. extractShared is the single check used both for the
 * activity's current intent, read on demand, and for intents that arrive later.
 */
package com.dalvelin.calc;

import android.content.Intent;
import android.net.Uri;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

/**
 * ShareReceiverPlugin
 *
 * Registered as "ShareReceiver". Exposes content shared to the app via
 * ACTION_SEND (images, spreadsheets, CSV and binary files).
 *
 * Flow:
 *   1. The JS side calls getLaunchSharedImage() to read the share that
 *      launched the activity, if any.
 *   2. Shares arriving while the app is running are sent to JS through the
 *      "sharedImage" event.
 */
@CapacitorPlugin(name = "ShareReceiver")
public class ShareReceiverPlugin extends Plugin {

    /**
     * Images match by prefix, other types by substring or exact value. For example,
     * "application/vnd.ms-excel" passes, while "text/plain" or a null type is rejected.
     */
    private boolean acceptedType(String mimeType) {
        if (mimeType == null) return false;
        if (mimeType.startsWith("image/")) return true;
        return mimeType.contains("excel") ||
            mimeType.contains("spreadsheet") ||
            mimeType.equals("text/csv") ||
            mimeType.equals("text/comma-separated-values") ||
            mimeType.equals("application/octet-stream") ||
            mimeType.equals("application/binary");
    }

    private JSObject extractShared(Intent intent) {
        if (intent == null) return null;
        String action = intent.getAction();
        String type = intent.getType();
        boolean share = Intent.ACTION_SEND.equals(action) && acceptedType(type);
        if (!share) return null;
        Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        // A share with no stream extra yields null, the same as an unaccepted type.
        if (uri == null) return null;
        JSObject result = new JSObject();
        result.put("uri", uri.toString());
        result.put("type", type);
        return result;
    }

    @PluginMethod
    public void getLaunchSharedImage(PluginCall call) {
        // With no attached activity the intent is null, so the call resolves empty.
        Intent intent = getActivity() != null ? getActivity().getIntent() : null;
        JSObject shared = extractShared(intent);
        if (shared != null) {
            call.resolve(shared);
        } else {
            // A missing share resolves with no data rather than rejecting, so JS sees an empty
            // result instead of an error.
            call.resolve();
        }
    }

    /** Called when a new intent reaches the already running activity. */
    @Override
    protected void handleOnNewIntent(Intent intent) {
        super.handleOnNewIntent(intent);
        // Intents that do not match still reach the base handler but emit no event.
        JSObject shared = extractShared(intent);
        if (shared != null) {
            notifyListeners("sharedImage", shared);
        }
    }
}
