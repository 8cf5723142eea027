package dravalio.draw.project.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import dravalio.draw.project.App;
import dravalio.draw.project.ui.activity.AppHostActivity;

public abstract class BaseFragment extends Fragment {

    /**
     * Поиск вью в родительском вью фрагмента.
     *
     * @param id id вью
     * @return Найденная вью или null
     */
    @SuppressWarnings("unchecked")
    protected <V extends View> V findView(int id) {
        // The cast is unchecked. A wrong target type fails with ClassCastException at the caller's
        // assignment, not here.
        return (V) requireView().findViewById(id);
    }

    protected App getApp() {
        return (App) getHostActivity().getApplication();
    }

    protected AppHostActivity getHostActivity() {
        // This only works while the fragment is hosted by AppHostActivity.
        return (AppHostActivity) requireActivity();
    }
}
