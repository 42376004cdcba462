/*
 * Shows a ViewPager whose adapter receives the support fragment manager and this activity, with
 * one page per name in the static imgName list.
 */
package bravanex.kit;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

/**
 * Launcher activity: a pager with one EditorFragment per asset image.
 */
public class MainActivity extends FragmentActivity {
    /**
     * Public and non-final so other code, such as tests, can swap the list; the pager's page count
     * is expected to equal its length.
     */
    public static String[] imgName = {"red.png", "green.png", "blue.png", "yellow.png"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new SampleAdapter(getSupportFragmentManager(), this));
    }
}
