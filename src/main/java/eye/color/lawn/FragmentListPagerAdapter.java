package eye.color.lawn;

import android.support.v4.app.Fragment;
import android.support.v4.app.al;
import android.support.v4.app.z;

import java.util.List;

/**
 * Pages come from the given list in order.
 */
class FragmentListPagerAdapter extends al {
	private List fragments;
	public FragmentListPagerAdapter(z fm, List fraglist) {
		super(fm);
		this.fragments = fraglist;
	}

	@Override
	public Fragment a(int position) {
		return (Fragment)fragments.get(position);
	}

	@Override
	public int b() {
		return fragments.size();
	}

	@Override
    public CharSequence b (int position) {
        // Titles are looked up by page index, so tabTitles must have at least as many entries as
        // the list.
        return SetEyeActivity.tabTitles[position];
    }
}
