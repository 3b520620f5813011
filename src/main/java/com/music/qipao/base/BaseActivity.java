package com.music.qipao.base;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.music.qipao.R;

/**
 * Base of the screens with a title bar: shows getLayoutId(), binds its views with ButterKnife (the
 * subclass's _ViewBinding, or BaseActivity_ViewBinding for the title bar alone), then calls
 * initData().
 */
public abstract class BaseActivity extends AppCompatActivity {
    @BindView(R.id.tv_title)
    public TextView tv_title;
    public Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initData();
    }

    public void setTitleText(String title) {
        tv_title.setText(title);
    }

    /**
     * Opens cls; the bundle, when given, becomes the intent's extras.
     */
    public void openActivity(Bundle bundle, Class<?> cls) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
