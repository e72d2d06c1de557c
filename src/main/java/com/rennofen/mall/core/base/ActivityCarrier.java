/*
 * Records a target Activity class name and an optional Bundle, travels inside an Intent as a
 * Parcelable, and later starts that Activity through invoke. writeToParcel writes the name and
 * then the Bundle. The Parcel constructor, which CREATOR calls on the receiving side, reads them
 * back in that same order.
 */
package com.rennofen.mall.core.base;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 目标Activity的携带者：记下类名和参数，随Intent传给拦截页，之后再由 invoke 打开目标页
 */
public class ActivityCarrier implements Parcelable {

    /**
     * 目标Activity的完整类名
     */
    private String actName;
    private Bundle bundle;

    public ActivityCarrier(String actName, Bundle bundle) {
        this.actName = actName;
        this.bundle = bundle;
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them, so reordering one side
     * without the other breaks unparceling. The class's own loader is passed so Parcelable values
     * inside the Bundle can be rebuilt.
     */
    protected ActivityCarrier(Parcel in) {
        actName = in.readString();
        bundle = in.readBundle(getClass().getClassLoader());
    }

    /**
     * 打开目标Activity，并带上原来的参数
     */
    public void invoke(Context context) {
        Intent intent = new Intent();
        // ComponentName takes the package from context, so actName must be the full class name of
        // an Activity declared in this app's package.
        intent.setComponent(new ComponentName(context, actName));
        if (bundle != null) {
            // A null bundle leaves the Intent without extras.
            intent.putExtras(bundle);
        }
        // 非Activity的Context需要新任务栈
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(actName);
        dest.writeBundle(bundle);
    }

    public static final Creator<ActivityCarrier> CREATOR = new Creator<ActivityCarrier>() {
        @Override
        public ActivityCarrier createFromParcel(Parcel in) {
            return new ActivityCarrier(in);
        }

        @Override
        public ActivityCarrier[] newArray(int size) {
            return new ActivityCarrier[size];
        }
    };
}
