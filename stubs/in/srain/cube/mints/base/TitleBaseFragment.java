/*
 * cube-sdk: working replacement of this one class (the served 1.0.44 lacks hideTitlebar(), which the
 * app calls; the AAR's copy is left out of the build). Same superclass and behaviour as the
 * library's class: the content sits under a TitleHeaderBar in the library's frame layout.
 */
package in.srain.cube.mints.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import in.srain.cube.app.CubeFragment;

public abstract class TitleBaseFragment extends CubeFragment {

    protected TitleHeaderBar mTitleHeaderBar;
    protected LinearLayout mContentContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(getFrameLayoutId(), null);
        LinearLayout contentContainer = (LinearLayout) view.findViewById(in.srain.cube.R.id.cube_mints_content_frame_content);
        mTitleHeaderBar = (TitleHeaderBar) view.findViewById(in.srain.cube.R.id.cube_mints_content_frame_title_header);
        if (enableDefaultBack()) {
            mTitleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
        } else {
            mTitleHeaderBar.getLeftViewContainer().setVisibility(View.INVISIBLE);
        }
        mContentContainer = contentContainer;
        View contentView = createView(inflater, view, savedInstanceState);
        contentView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        contentContainer.addView(contentView);
        return view;
    }

    protected int getFrameLayoutId() {
        return in.srain.cube.R.layout.cube_mints_base_content_frame_with_title_header;
    }

    protected boolean enableDefaultBack() {
        return true;
    }

    /** Hides the title bar, so the content fills the frame. */
    protected void hideTitlebar() {
        mTitleHeaderBar.setVisibility(View.GONE);
    }

    protected void setHeaderTitle(int id) {
        mTitleHeaderBar.getTitleTextView().setText(id);
    }

    protected void setHeaderTitle(String title) {
        mTitleHeaderBar.getTitleTextView().setText(title);
    }

    public TitleHeaderBar getTitleHeaderBar() {
        return mTitleHeaderBar;
    }
}
