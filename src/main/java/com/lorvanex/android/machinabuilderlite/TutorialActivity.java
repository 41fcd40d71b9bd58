/*
 * Shows the tutorial layout forced to landscape and keeps a reference to its EditText; any
 * exception from this setup is logged and reported with a long Toast instead of leaving onCreate.
 */
package com.lorvanex.android.machinabuilderlite;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.lorvanex.j2se.Log;

public class TutorialActivity extends Activity {

    private EditText tutorialText_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        try {
            // Make this activity landscape
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            setContentView(R.layout.tutorial);

            tutorialText_ = (EditText)findViewById(R.id.TUTORIALTEXT);
        }
        catch(Exception e) {
            Log.printCaughtExceptionMsg(e);

            Toast.makeText(this, "There was an unknown exception.", Toast.LENGTH_LONG).show();
        }
    }
}
