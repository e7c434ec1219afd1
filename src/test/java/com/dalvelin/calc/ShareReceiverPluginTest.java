/*
 * Tests the ShareReceiver plugin through the stub bridge. Launch intents made by share reach
 * getLaunchSharedImage, which must resolve once with the uri and type for accepted shares and with
 * an empty object otherwise. Shares delivered later as new intents must emit exactly one
 * sharedImage event, and only when accepted.
 */
package com.dalvelin.calc;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import com.getcapacitor.JSObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareReceiverPluginTest {

    private static final String URI = "content://media/external/images/7";

    private static Intent share(String type, boolean withStream) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType(type);
        // Without the stream extra the intent carries only an action and a type, which the tests
        // expect to be rejected.
        return withStream ? intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(URI)) : intent;
    }

    private static String shared(String type) {
        // The comparison is of JSON strings, so it depends on uri and type coming out in this
        // order.
        return new JSObject().put("uri", URI).put("type", type).toString();
    }

    private static String launchShared(Intent intent) throws Exception {
        List<JSObject> results = new ArrayList<>();
        Robolectric.buildActivity(MainActivity.class, intent).setup().get()
                .call("ShareReceiver", "getLaunchSharedImage", results::add);
        // The call must resolve exactly once, even when there is nothing to report.
        assertEquals(1, results.size());
        return results.get(0).toString();
    }

    @Test
    public void launchShareResolvesUriAndType() throws Exception {
        // Image, Excel and CSV types are each expected to be accepted with the same uri.
        for (String type : new String[] {"image/png", "application/vnd.ms-excel", "text/csv"}) {
            assertEquals(shared(type), launchShared(share(type, true)));
        }
    }

    @Test
    public void launchWithoutAcceptedShareResolvesEmpty() throws Exception {
        assertEquals("{}", launchShared(new Intent(Intent.ACTION_MAIN)));
        // A plain-text share, a share with no type and an image share with no stream all resolve
        // to an empty object.
        assertEquals("{}", launchShared(share("text/plain", true)));
        assertEquals("{}", launchShared(share(null, true)));
        assertEquals("{}", launchShared(share("image/png", false)));
    }

    @Test
    public void newShareEmitsOneEventAndOthersNone() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        List<String> events = new ArrayList<>();
        controller.get().getPlugin("ShareReceiver").addListener("sharedImage", e -> events.add(e.toString()));
        // The plain-text share must fire nothing, so the list holds only the CSV event.
        controller.newIntent(share("text/plain", true));
        controller.newIntent(share("text/csv", true));
        assertEquals(List.of(shared("text/csv")), events);
    }
}
