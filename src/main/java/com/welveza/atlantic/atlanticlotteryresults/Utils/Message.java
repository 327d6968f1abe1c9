/*
 * Shows and dismisses modal SweetAlert dialogs with fixed French titles for the whole app. Each
 * show method builds a new dialog of its type, sets its title and content, shows it and stores it
 * in one static field that closeDialog later reads. Because that field holds only the most recent
 * dialog, a caller must close one dialog before showing another that should stay up.
 */
package com.welveza.atlantic.atlanticlotteryresults.Utils;

import android.content.Context;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class Message
{
    /**
     * Overwritten by every show method, so an earlier dialog still on screen can no longer be
     * reached through it.
     */
    public  static SweetAlertDialog sweetAlertDialog;

    public  static  void showSuccessDialog(String content, Context context)
    {
        sweetAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE);
        sweetAlertDialog.setTitleText("Information");
        sweetAlertDialog.setContentText(content);
        sweetAlertDialog.show();
    }

    public  static  void showWarningDialog(String content, Context context)
    {
        sweetAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
        sweetAlertDialog.setTitleText("Attention");
        sweetAlertDialog.setContentText(content);
        sweetAlertDialog.show();
    }

    public  static  void showErrorDialog(String content, Context context)
    {
        sweetAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE);
        sweetAlertDialog.setTitleText("Erreur");
        sweetAlertDialog.setContentText(content);
        sweetAlertDialog.show();
    }

    public  static  void showLoadingDialog(String content, Context context)
    {
        sweetAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        sweetAlertDialog.setTitleText("Chargement");
        sweetAlertDialog.setContentText(content);
        // Back presses and outside taps cannot dismiss it; only closeDialog can.
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.show();
    }

    public  static  void closeDialog(){
        // Does nothing when no dialog has been shown yet or the last one is already gone, so
        // callbacks can call it unconditionally.
        if(sweetAlertDialog != null && sweetAlertDialog.isShowing())
            sweetAlertDialog.dismiss();
    }

}
