package com.zaldaren.wq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.zaldaren.wq.db.DBAdapter;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Small helpers shared by the screen tests. */
final class Robo {
    private Robo() {
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds, for work done on the app's own threads. Its
     * clock keeps pace, so delayed posts run too.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        idle();
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Copies and opens the bundled database, as the main screen's set-up task does. */
    static void openDatabase() {
        new DBAdapter(RuntimeEnvironment.getApplication()).copyDB();
        DBAdapter.open();
    }

    static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static void tap(ListView list, int position) {
        shadowOf(list).performItemClick(position);
        idle();
    }

    /** Taps an author row: the author dialog's exit closes it, and its about opens the wiki page. */
    static Dialog assertAuthorDialog(Activity screen, ListView authors, int position, String wikiPage) {
        tap(authors, position);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.authorExitButton).performClick();
        assertFalse(dialog.isShowing());
        tap(authors, position);
        dialog.findViewById(R.id.authorAbouitButton).performClick();
        assertEquals(Uri.parse(wikiPage), nextStarted(screen).getData());
        assertFalse(dialog.isShowing());
        return dialog;
    }

    /** The screen has started the presentation screen for a result and is finishing. */
    static IntentForResult presentation(Activity screen) {
        IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(PresentationScreen.class.getName(), started.intent.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        return started;
    }

    /** The sound pool of a screen's sound handler, to see which sounds it played. */
    static SoundPool soundPool(Activity screen) {
        Object handler = ReflectionHelpers.getField(screen, "soundHandler");
        return ReflectionHelpers.getField(handler, "mSoundPool");
    }

    /** Steps the list down to its last row and back up to its first, one row a click. */
    static void assertScrolls(Activity screen, int listId, int upId, int downId) {
        ListView list = screen.findViewById(listId);
        View up = screen.findViewById(upId);
        View down = screen.findViewById(downId);
        assertFalse(up.isEnabled());
        assertTrue(down.isEnabled());

        int steps = 0;
        while (down.isEnabled() && steps++ < list.getCount()) {
            down.performClick();
            idle();
            assertTrue(up.isEnabled());
        }
        assertEquals(list.getCount() - 1, list.getLastVisiblePosition());
        assertTrue(list.getFirstVisiblePosition() > 0);

        while (up.isEnabled() && steps-- > 0) {
            up.performClick();
            idle();
            assertTrue(down.isEnabled());
        }
        assertEquals(0, list.getFirstVisiblePosition());
    }
}
