package com.privovan.tianqi.weather.livedata;

import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * A MutableLiveData whose value may be set from any thread: on the main thread it is set right
 * away, elsewhere it is posted.
 */
public class SafeMutableLiveData<T> extends MutableLiveData<T> {

    public SafeMutableLiveData() {
        super();
    }

    public SafeMutableLiveData(T value) {
        super(value);
    }

    @Override
    public void setValue(T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.setValue(value);
        } else {
            postValue(value);
        }
    }

    public void observeWith(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }

    public void observeValue(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }

    public void observeData(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }
}
