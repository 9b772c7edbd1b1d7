// Stands in for xUtils 2's ViewUtils: injects @ContentView, @ViewInject, @ResInject and @OnClick by reflection.
package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;

import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ResInject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ViewUtils {

	public static void inject(Activity activity) {
		ContentView contentView = activity.getClass().getAnnotation(ContentView.class);
		if (contentView != null) {
			activity.setContentView(contentView.value());
		}
		inject(activity, activity.getWindow().getDecorView());
	}

	public static void inject(final Object handler, View root) {
		List<Class<?>> types = new ArrayList<Class<?>>();
		for (Class<?> type = handler.getClass(); type != null && !type.getName().startsWith("android.")
				&& !type.getName().startsWith("java."); type = type.getSuperclass()) {
			types.add(0, type);
		}
		for (Class<?> type : types) {
			for (Field field : type.getDeclaredFields()) {
				try {
					ViewInject viewInject = field.getAnnotation(ViewInject.class);
					ResInject resInject = field.getAnnotation(ResInject.class);
					// The @ResInject type is ignored here, so every such field gets a string
					// array, while xUtils loads the kind of resource the annotation names.
					Object value = viewInject != null ? root.findViewById(viewInject.value())
							: resInject != null ? root.getResources().getStringArray(resInject.id()) : null;
					if (value != null) {
						field.setAccessible(true);
						field.set(handler, value);
					}
				} catch (Exception e) {
					LogUtils.e(e.getMessage(), e);
				}
			}
			for (final Method method : type.getDeclaredMethods()) {
				OnClick onClick = method.getAnnotation(OnClick.class);
				if (onClick == null) continue;
				method.setAccessible(true);
				for (int id : onClick.value()) {
					View view = root.findViewById(id);
					if (view != null) {
						view.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								try {
									method.invoke(handler, v);
								} catch (Exception e) {
									throw new RuntimeException(e);
								}
							}
						});
					}
				}
			}
		}
	}
}
