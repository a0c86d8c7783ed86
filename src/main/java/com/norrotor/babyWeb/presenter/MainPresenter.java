/*
 * Goes between a MainContract view and a MainModel it creates itself. getData passes this
 * presenter to the model, and the model's success, error and completion calls are forwarded
 * unchanged to the view.
 */
package com.norrotor.babyWeb.presenter;

import com.norrotor.babyWeb.bean.BaseBean;
import com.norrotor.babyWeb.contract.MainContract;
import com.norrotor.babyWeb.model.MainModel;

public class MainPresenter implements MainContract.Presenter {

    private final MainContract.View view;

    private final MainContract.Model model = new MainModel();

    public MainPresenter(MainContract.View view) {
        this.view = view;
    }

    @Override
    public void getData() {
        model.getData(this);
    }

    public void onSuccess(BaseBean bean) {
        view.onSuccess(bean);
    }

    public void onError(String msg) {
        view.onError(msg);
    }

    public void onComplete() {
        view.onComplete();
    }
}
