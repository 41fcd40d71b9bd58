/*
 * Builds TutorialActivity through its whole start-up and checks that its layout contains the
 * EditText with id TUTORIALTEXT.
 */
package com.lorvanex.android.machinabuilderlite;

import static org.junit.Assert.assertNotNull;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TutorialActivityTest {

	@Test
	public void tutorialScreenShowsItsText() {
		TutorialActivity activity = Robolectric.buildActivity(TutorialActivity.class).setup().get();
		EditText text = (EditText) activity.findViewById(R.id.TUTORIALTEXT);
		assertNotNull(text);
	}
}
