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
        return withStream ? intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(URI)) : intent;
    }

    private static String launchShared(Intent intent) throws Exception {
        List<JSObject> results = new ArrayList<>();
        Robolectric.buildActivity(MainActivity.class, intent).setup().get()
                .call("ShareReceiver", "getLaunchSharedImage", results::add);
        assertEquals(1, results.size());
        return results.get(0).toString();
    }

    @Test
    public void launchShareResolvesUriAndType() throws Exception {
        assertEquals(new JSObject().put("uri", URI).put("type", "image/png").toString(),
                launchShared(share("image/png", true)));
        String sheet = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
        assertEquals(new JSObject().put("uri", URI).put("type", sheet).toString(),
                launchShared(share(sheet, true)));
        assertEquals(new JSObject().put("uri", URI).put("type", "text/csv").toString(),
                launchShared(share("text/csv", true)));
    }

    @Test
    public void launchWithoutAcceptedShareResolvesEmpty() throws Exception {
        assertEquals("{}", launchShared(new Intent(Intent.ACTION_MAIN)));
        assertEquals("{}", launchShared(share("text/plain", true)));
        assertEquals("{}", launchShared(share(null, true)));
        assertEquals("{}", launchShared(share("image/png", false)));
    }

    @Test
    public void newShareEmitsOneEventAndOthersNone() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        List<JSObject> events = new ArrayList<>();
        controller.get().getPlugin("ShareReceiver").addListener("sharedImage", events::add);

        controller.newIntent(share("text/plain", true));
        assertEquals(0, events.size());
        controller.newIntent(share("application/vnd.ms-excel", true));
        assertEquals(1, events.size());
        assertEquals(new JSObject().put("uri", URI).put("type", "application/vnd.ms-excel").toString(),
                events.get(0).toString());
    }
}
