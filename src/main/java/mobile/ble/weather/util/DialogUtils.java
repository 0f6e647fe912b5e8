/*
 * Builds and shows AlertDialogs: a plain message, a one-line text input, and single-choice pickers
 * for language and volume. Each method creates its dialog, shows it at once and returns nothing,
 * so results reach the caller only through the listeners passed in. The input and picker dialogs
 * use R.style.Dialog_Theme, while the plain one uses the context's default theme. Every method
 * needs a Context that can host a dialog window.
 */
package mobile.ble.weather.util;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import mobile.ble.weather.R;
import mobile.ble.weather.vo.enums.EnumLanguage;
import mobile.ble.weather.vo.enums.EnumVolume;

public class DialogUtils {

    /**
     * isCancel is passed to setCancelable, so it decides whether back or an outside tap can close
     * the dialog. okClickListener is the only button handler.
     */
    public static void showDialog(Context context, String title, String message, String buttonPositiveText, boolean isCancel, DialogInterface.OnClickListener okClickListener) {
        // The builder gets no theme argument here, unlike the other three methods.
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setCancelable(isCancel)
                .setMessage(message)
                .setPositiveButton(buttonPositiveText, okClickListener)
                .create();
        alertDialog.show();
    }

    public static void showDialogInput(String defaultName, Context context, String title, String buttonText, boolean isCancel, OnClickInputListener onClickListener) {
        // The EditText is built outside the builder so the button lambda can read its text later.
        // It starts with defaultName in white text (0xffffffff).
        EditText editText = new EditText(context);
        editText.setTextColor(0xffffffff);
        editText.setText(defaultName);

        AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.Dialog_Theme)
                .setTitle(title)
                .setView(editText)
                .setCancelable(isCancel)
                .setPositiveButton(buttonText, (dialogInterface, i) -> {
                    // The dialog is dismissed before the callback runs, so onInputOK sees it
                    // already closed. The string it gets may be empty if the user cleared the
                    // field.
                    dialogInterface.dismiss();
                    onClickListener.onInputOK(editText.getText().toString());
                })
                .create();
        alertDialog.show();
    }

    public static void showChoiceLanguageDialog(Context context, int currentLanguage, boolean isCancel, DialogInterface.OnClickListener cancelClickListener, DialogInterface.OnClickListener okClickListener, ChoiceListener choiceListener) {
        // Entry order fixes the index mapping: 0 ENGLISH, 1 CHINA, 2 FRENCH, 3 Italian, 4 Deutsch.
        // currentLanguage must use the same numbering to check the right entry.
        CharSequence[] languages = {EnumLanguage.ENGLISH.getName(), EnumLanguage.CHINA.getName(), EnumLanguage.FRENCH.getName(), EnumLanguage.Italian.getName(), EnumLanguage.Deutsch.getName()};

        AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.Dialog_Theme)
                .setTitle(context.getString(R.string.please_choose_language))
                .setCancelable(isCancel)
                .setSingleChoiceItems(languages, currentLanguage, (dialogInterface, i) -> {
                    // Tapping an entry reports its index and closes the dialog. The only button
                    // shows the cancel string and calls cancelClickListener.
                    choiceListener.onSelected(i);
                    dialogInterface.dismiss();
                })
                .setPositiveButton(context.getString(R.string.cancel), cancelClickListener)
                .create();
        alertDialog.show();
    }

    public static void showChoiceVolumeDialog(Context context, int currentVolume, boolean isCancel, ChoiceListener choiceListener) {
        // Four entries, ONE to FOUR, at indexes 0 to 3.
        CharSequence[] volumes = {EnumVolume.ONE.getName(), EnumVolume.TWO.getName(), EnumVolume.THREE.getName(), EnumVolume.FOUR.getName()};

        AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.Dialog_Theme)
                .setTitle(context.getString(R.string.please_choose_volume))
                .setCancelable(isCancel)
                .setSingleChoiceItems(volumes, currentVolume - 1, (dialogInterface, i) -> {
                    choiceListener.onSelected(i);
                    dialogInterface.dismiss();
                })
                .create();
        alertDialog.show();
    }
}
