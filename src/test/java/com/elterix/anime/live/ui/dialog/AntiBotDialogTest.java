/*
 * Drives AntiBotDialog shown over a real MainActivity and checks what its listener hears and
 * whether the dialog stays open. show() hooks up a listener that appends "verified" or "cancel" to
 * heard, sum() solves the shown question, and answer() types text and presses the positive button.
 * Every step idles the main looper before anything is asserted.
 */
package com.elterix.anime.live.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.elterix.anime.live.R;
import com.elterix.anime.live.ui.activity.MainActivity;

import host.HostRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(HostRunner.class)
public class AntiBotDialogTest {
    /**
     * JUnit creates a new test instance for each method, so this list starts empty in every test
     * and holds callback names in the order they arrive.
     */
    private final List<String> heard = new ArrayList<>();

    @Test
    public void rightSumVerifiesAndCloses() {
        AlertDialog dialog = show();
        answer(dialog, String.valueOf(sum(dialog)));
        assertEquals(List.of("verified"), heard);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void wrongOrEmptyAnswerToastsAndClearsThenCancel() {
        AlertDialog dialog = show();
        // There are two wrong tries: one more than the sum (for "3 + 4 = ?" that is "8") and the
        // empty string.
        for (String wrong : new String[] {String.valueOf(sum(dialog) + 1), ""}) {
            // This is cleared each round so that the toast checked below is the one this answer
            // raised.
            ShadowToast.reset();
            answer(dialog, wrong);
            assertEquals("Wrong answer, try again", ShadowToast.getTextOfLatestToast());
            assertEquals("", ((TextView) dialog.findViewById(R.id.edt_answer)).getText().toString());
            assertTrue(dialog.isShowing());
        }
        assertTrue(heard.isEmpty());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(List.of("cancel"), heard);
        assertFalse(dialog.isShowing());
    }

    /** A caller in this package: sets the listener field and shows the dialog on the main screen. */
    private AlertDialog show() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AntiBotDialog antiBot = new AntiBotDialog();
        antiBot.listener = new AntiBotDialog.Listener() {
            @Override
            public void onVerified() {
                heard.add("verified");
            }

            @Override
            public void onCancel() {
                heard.add("cancel");
            }
        };
        antiBot.show(main.getSupportFragmentManager(), "antibot");
        // DialogFragment.show commits a fragment transaction that runs later, and idling the
        // looper runs it, so the dialog exists and getDialog() is not null.
        idle();
        return (AlertDialog) antiBot.getDialog();
    }

    /** Reads "a + b = ?" and adds a and b. */
    private static int sum(AlertDialog dialog) {
        String question = ((TextView) dialog.findViewById(R.id.tv_question)).getText().toString();
        assertTrue(question, question.matches("\\d \\+ \\d = \\?"));
        // The regex above fixes single digits at indexes 0 and 4, so for "3 + 4 = ?" this is ('3'
        // - '0') + ('4' - '0') = 7.
        return (question.charAt(0) - '0') + (question.charAt(4) - '0');
    }

    private static void answer(AlertDialog dialog, String text) {
        ((TextView) dialog.findViewById(R.id.edt_answer)).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
