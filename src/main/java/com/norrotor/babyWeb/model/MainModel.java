/*
 * Requests main-screen data through the shared Retrofit client and passes each outcome to the
 * presenter. The call runs on RxJava's IO scheduler and its results are delivered on the Android
 * main thread. There, each bean goes to onSuccess, a failure's message goes to onError and
 * completion goes to onComplete.
 */
package com.norrotor.babyWeb.model;

import com.norrotor.babyWeb.bean.BaseBean;
import com.norrotor.babyWeb.contract.MainContract;
import com.norrotor.babyWeb.network.Retrofit;
import com.norrotor.babyWeb.network.RetrofitApi;
import com.norrotor.babyWeb.presenter.MainPresenter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class MainModel implements MainContract.Model {

    @Override
    public void getData(final MainPresenter presenter) {

        Retrofit.getInstance()
                .createReq(RetrofitApi.class)
                .getData(
                        "x",
                        "s",
                        "d"
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BaseBean>() {

                    @Override
                    public void onNext(BaseBean bean) {

                        presenter.onSuccess(bean);

                    }

                    @Override
                    public void onError(Throwable e) {

                        presenter.onError(e.getMessage());

                    }

                    @Override
                    public void onComplete() {

                        presenter.onComplete();

                    }

                });

    }

}
