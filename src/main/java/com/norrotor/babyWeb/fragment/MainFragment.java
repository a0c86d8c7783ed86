/*
 * Home tab. Creating its view starts a fetch through a new MainPresenter, and the reply's message
 * is written into the text view. A failure shows a fixed short toast for a failed data fetch and
 * ignores the message it is given.
 */
package com.norrotor.babyWeb.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.norrotor.babyWeb.R;
import com.norrotor.babyWeb.bean.BaseBean;
import com.norrotor.babyWeb.contract.MainContract;
import com.norrotor.babyWeb.presenter.MainPresenter;

/**
 * 首页: asks for the home data when it opens and shows the answer's message.
 */
public class MainFragment extends Fragment implements MainContract.View {

    private TextView main_text;

    public static MainFragment newInstance() {
        return new MainFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        main_text = view.findViewById(R.id.main_text);
        // A new presenter is made each time the view is created, so every recreation fetches
        // again. main_text is looked up first so that a reply, even one that arrives at once, has
        // a view to write into.
        new MainPresenter(this).getData();
        return view;
    }

    @Override
    public void onSuccess(BaseBean bean) {
        main_text.setText(bean.getMsg());
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showShort("数据获取失败");
    }

    @Override
    public void onComplete() {
    }
}
