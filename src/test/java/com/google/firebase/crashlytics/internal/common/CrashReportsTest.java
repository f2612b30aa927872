/*
 * Checks the continuation b_2, built over a c_2 of a d_2 controller and run on the calling thread
 * through Runnable::run. A null argument to then succeeds but leaves the one kept report in kept
 * and p's task incomplete. A c7.b_2 argument lists that report in sent and completes p's task
 * successfully.
 */
package com.google.firebase.crashlytics.internal.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CrashReportsTest {
    @Test
    public void settingsSendTheKeptReportsAndNullOnlyLogs() throws Exception {
        d_2 controller = new d_2();
        controller.l.kept.add("report");
        b_2 continuation = new b_2(new c_2(controller), Runnable::run);

        assertTrue(continuation.then(null).isSuccessful());
        assertEquals(Arrays.asList("report"), controller.l.kept);
        assertFalse(controller.p.getTask().isComplete());

        assertTrue(continuation.then(new c7.b_2()).isSuccessful());
        assertEquals(Arrays.asList("report"), controller.l.sent);
        assertTrue(controller.p.getTask().isSuccessful());
    }
}
