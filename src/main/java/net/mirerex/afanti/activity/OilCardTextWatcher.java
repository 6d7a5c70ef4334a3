/*
 * Watches the oil-card number field, toggling the hint, failure, warning and length-message views
 * on each edit and starting a lookup once a full number is typed. Entries starting with 100011 are
 * capped at 19 characters and looked up at 19. Entries starting with 9 are capped at 16 and looked
 * up at 16. Other six-character entries are capped at 6 and get the failure view. Each lookup
 * opens a loading dialog, then calls confirmOilCard with the trimmed number.
 */
package net.mirerex.afanti.activity;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import net.mirerex.afanti.util.DialogUtils;

class OilCardTextWatcher implements TextWatcher {

    final OilCardManagmentActivity activity;

    OilCardTextWatcher(OilCardManagmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        activity.carLengthView.setVisibility(View.VISIBLE);
        // s is the text before the edit, so these panels reset only when a field that was already
        // non-empty changes.
        if (s.length() > 0) {
            activity.warnMessageLayout.setVisibility(View.GONE);
            activity.addOilCardButton.setVisibility(View.INVISIBLE);
            activity.queryFailInfoView.setVisibility(View.GONE);
            activity.hintView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The trimmed field text drives every test below, so surrounding spaces don't affect the
        // prefix or length checks.
        String mChar = activity.cardNumberInput.getText().toString().trim();
        if (TextUtils.isEmpty(mChar)) {
            activity.carLengthView.setVisibility(View.INVISIBLE);
        }
        if (!mChar.startsWith("1") || !mChar.startsWith("9")) {
            activity.carLengthView.setVisibility(View.INVISIBLE);
            if (mChar.length() == 19) {
                activity.queryFailInfoView.setVisibility(View.VISIBLE);
            }
        } else if (mChar.length() == 19) {
            activity.queryFailInfoView.setVisibility(View.GONE);
        }


        if (mChar.startsWith("100011")) {
            activity.carLengthView.setVisibility(View.VISIBLE);
            activity.carLengthView.setText("请输入19位卡号");

            if (mChar.length() >= 0) {
                activity.carLengthView.setVisibility(View.GONE);
            }

            if (mChar.startsWith("100011")) {
                activity.carLengthView.setVisibility(View.VISIBLE);
                activity.carLengthView.setText("请输入19位卡号");
                // The 19 cap stops typing past a full number with this prefix; reaching exactly
                // 19, for example on the last digit of 100011…, hides the hints, shows the loading
                // dialog and sends the number.
                activity.cardNumberInput.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(19)
                });
                if (mChar.length() == 19) {
                    activity.carLengthView.setVisibility(View.INVISIBLE);
                    activity.queryFailInfoView.setVisibility(View.GONE);
                    activity.hintView.setVisibility(View.GONE);
                    DialogUtils.showLoadingDialog(activity, "查询中……");
                    // 访问网络
                    activity.confirmOilCard(mChar);
                }
            }
        }

        if (!mChar.startsWith("100011")) {
            // Example: "912345" gets the failure view and a 6 cap here, but the 9-prefix steps
            // below hide that view and raise the cap to 16; "123456" keeps both.
            if (mChar.length() == 6) {
                activity.queryFailInfoView.setVisibility(View.VISIBLE);
                if (!mChar.startsWith("9")) {
                    activity.hintView.setVisibility(View.GONE);
                }
                activity.cardNumberInput.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(6)
                });
            } else if (mChar.equals("10001")) {
                // "10001" is one digit short of 100011, so raising the cap to 19 lets that digit
                // in after a 6 cap was left by an entry such as 100012 that was then backspaced.
                activity.cardNumberInput.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(19)
                });
            }
        }

        if (mChar.startsWith("9")) {
            activity.queryFailInfoView.setVisibility(View.GONE);
        }

        if (mChar.startsWith("9")) {
            activity.carLengthView.setVisibility(View.VISIBLE);
            activity.carLengthView.setText("请输入16位卡号");

            if (mChar.length() >= 0) {
                activity.carLengthView.setVisibility(View.INVISIBLE);
            }

            if (mChar.startsWith("9")) {
                activity.carLengthView.setVisibility(View.VISIBLE);
                activity.carLengthView.setText("请输入16位卡号");
                activity.cardNumberInput.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(16)
                });
                if (mChar.length() == 16) {
                    activity.queryFailInfoView.setVisibility(View.GONE);
                    activity.hintView.setVisibility(View.GONE);
                    activity.carLengthView.setVisibility(View.INVISIBLE);
                    DialogUtils.showLoadingDialog(activity, "查询中……");
                    // 访问网络
                    activity.confirmOilCard(mChar);
                }
            }
        }
    }
}
