/*
 * Supplies the pager with one EditorFragment per name in MainActivity.imgName and passes the
 * stored Context on to each page.
 */
package bravanex.kit;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class SampleAdapter extends FragmentPagerAdapter {
    private Context cont;
    public SampleAdapter(FragmentManager mgr, Context context) {
        super(mgr);
        cont = context;
    }

    @Override
    public int getCount() {
        // Because the count follows the array length, getItem is asked only for positions 0 to
        // length−1.
        return(MainActivity.imgName.length);
    }

    @Override
    public Fragment getItem(int position) {
        return(EditorFragment.newInstance(position,cont));
    }
}
