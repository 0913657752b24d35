/* Stand-in for the Ipaynow plugin's loading view type: the waiting box shown while an order is prepared. */
package com.ipaynow.plugin.view;

public interface IpaynowLoading {
    void setLoadingMsg(String msg);

    void show();

    void dismiss();

    boolean isShowing();
}
