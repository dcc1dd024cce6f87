/*
 * Suggests complete mail addresses while the user types into a MyAutoCompleteTextView. Only
 * afterTextChanged does any work. It tests the whole text against the view's two patterns and
 * refills the view's shared list with the text joined to eight fixed domains. It then installs a
 * fresh ArrayAdapter over that list, using the email_item row layout. The other two callbacks are
 * empty.
 */
package com.lanritia.android.member.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.ArrayAdapter;

import com.lanritia.android.member.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 	自定义的自动完成文本输入框的文本监听器
 *
 */
class AutoCompleteWatcher implements TextWatcher {
    /**
     * The parent.
     */
    final MyAutoCompleteTextView autoCompleteView;

    /**
     * Keeps the view whose patterns, list and context every afterTextChanged call reads and
     * writes.
     */
    AutoCompleteWatcher(MyAutoCompleteTextView autoCompleteView) {
        super();
        this.autoCompleteView = autoCompleteView;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String input = s.toString();
        // Both patterns are anchored with ^ and $, so a match means the whole text fits and
        // group() returns the entire input; regex1 is tested first, so text ending in @ takes the
        // first branch.
        Matcher matcher_1 = Pattern.compile(this.autoCompleteView.regex1).matcher(input);
        Matcher matcher_2 = Pattern.compile(this.autoCompleteView.regex2).matcher(input);
        // 邮箱补全
        if (matcher_1.find()) {
            String user_email = matcher_1.group().toString();
            Log.d("AutoCompleteTextView01", "字符串1 = " + user_email);
            // Clearing first stops suggestions from earlier keystrokes piling up; for "tom.li@"
            // the list becomes eight entries of "tom.li@" followed by a domain.
            this.autoCompleteView.list.clear();
            this.autoCompleteView.list.add(user_email + "qq.com");
            this.autoCompleteView.list.add(user_email + "163.com");
            this.autoCompleteView.list.add(user_email + "126.com");
            this.autoCompleteView.list.add(user_email + "gmail.com");
            this.autoCompleteView.list.add(user_email + "sina.com");
            this.autoCompleteView.list.add(user_email + "sohu.com");
            this.autoCompleteView.list.add(user_email + "hotmail.com");
            this.autoCompleteView.list.add(user_email + "yahoo.com");
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                    this.autoCompleteView.context, R.layout.email_item,
                    this.autoCompleteView.list);
            this.autoCompleteView.setAdapter(adapter);
        } else if (matcher_2.find()) {
            // Text with no @ yet, such as "tom", gets the @ added here, giving "tom@" plus each
            // domain; text such as "tom@q" matches neither pattern, so the list and adapter stay
            // as they were.
            String user_email = matcher_2.group().toString();
            Log.d("AutoCompleteTextView01", "字符串2 = " + user_email);
            this.autoCompleteView.list.clear();
            this.autoCompleteView.list.add(user_email + "@qq.com");
            this.autoCompleteView.list.add(user_email + "@163.com");
            this.autoCompleteView.list.add(user_email + "@126.com");
            this.autoCompleteView.list.add(user_email + "@gmail.com");
            this.autoCompleteView.list.add(user_email + "@sina.com");
            this.autoCompleteView.list.add(user_email + "@sohu.com");
            this.autoCompleteView.list.add(user_email + "@hotmail.com");
            this.autoCompleteView.list.add(user_email + "@yahoo.com");
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                    this.autoCompleteView.context, R.layout.email_item,
                    this.autoCompleteView.list);
            this.autoCompleteView.setAdapter(adapter);
        }
    }
}
