/*
 * A tab that only shows a fixed layout; the layout is passed to the Fragment constructor, so no
 * onCreateView is needed.
 */
package com.norrotor.babyWeb.fragment;

import androidx.fragment.app.Fragment;

import com.norrotor.babyWeb.R;

public class UserFragment extends Fragment {

    public UserFragment() {
        super(R.layout.fragment_user);
    }

    public static UserFragment newInstance() {
        return new UserFragment();
    }
}
