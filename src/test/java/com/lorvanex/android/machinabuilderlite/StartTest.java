package com.lorvanex.android.machinabuilderlite;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.lorvanex.machina.activities.LoadFilesActivity;
import com.lorvanex.machina.activities.MachineEditorActivity;
import com.lorvanex.machina.activities.MainProductionGameMenuActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void playOpensTheLoaderThenTheEditor() throws Exception {
		App app = new App();
		app.until(MainProductionGameMenuActivity.class);
		app.engine.touchDown(400, 240, 1, 1, 0, 2);
		app.run(150);
		app.engine.touchUp(400, 240, 1, 1, 0, 2);
		app.until(LoadFilesActivity.class);
		app.until(MachineEditorActivity.class);
		assertTrue(app.current() instanceof MachineEditorActivity);
	}
}
