/*
 * Splits the home data fetch three ways: the model gets the presenter to report to, and the
 * presenter passes success, error and completion on to the view.
 */
package com.norrotor.babyWeb.contract;

import com.norrotor.babyWeb.bean.BaseBean;
import com.norrotor.babyWeb.presenter.MainPresenter;

public interface MainContract {

    interface View {

        void onSuccess(BaseBean bean);

        void onError(String msg);

        void onComplete();
    }

    interface Presenter {

        void getData();
    }

    interface Model {

        void getData(MainPresenter presenter);
    }
}
