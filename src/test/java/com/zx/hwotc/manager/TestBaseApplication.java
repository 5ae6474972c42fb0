package com.zx.hwotc.manager;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.os.Process;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The host's part of the start. On a device the app's main process reports the pid that BaseApplication compares
 * with the main thread's id; Robolectric's process is made to report the same. And as each test stands for a new
 * start of the process, the app's (and stand-ins') static fields get back the values they had at class load, the
 * way a new process would have them (Robolectric keeps one class loader for all tests).
 */
public class TestBaseApplication extends BaseApplication {
	private static Map<Field, Object> initial;
	private static final Set<Field> emptied = new HashSet<Field>();

	@Override
	public void onCreate() {
		restoreStatics();
		ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		shadowOf(am).setProcesses(Collections.singletonList(
				new ActivityManager.RunningAppProcessInfo(getPackageName(), Process.myTid(), null)));
		super.onCreate();
	}

	/**
	 * Robolectric ends each test here. A new process has none of the last one's threads: the app's threads still at
	 * work finish first, so none of them writes into the next test (what they post goes with the main looper's reset).
	 */
	@Override
	public void onTerminate() {
		long end = System.currentTimeMillis() + 20000;
		while (appThreadRunning() && System.currentTimeMillis() < end) {
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				break;
			}
		}
		super.onTerminate();
	}

	private static boolean appThreadRunning() {
		for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
			for (StackTraceElement frame : t.getValue()) {
				if (t.getKey() != Thread.currentThread() && frame.getClassName().startsWith("com.zx.hwotc.")) {
					return true;
				}
			}
		}
		return false;
	}

	private static void restoreStatics() {
		try {
			if (initial == null) {
				initial = new HashMap<Field, Object>();
				File root = new File(BaseApplication.class.getClassLoader()
						.getResource("com/zx/hwotc/manager/BaseApplication.class").toURI()).getParentFile()
						.getParentFile().getParentFile().getParentFile().getParentFile();
				for (String name : classNames(root, "")) {
					if (name.startsWith("stubserver.")) {
						continue;
					}
					Class<?> cls;
					try {
						cls = Class.forName(name, true, BaseApplication.class.getClassLoader());
					} catch (Throwable t) {
						continue;
					}
					for (Field field : cls.getDeclaredFields()) {
						int mod = field.getModifiers();
						if (Modifier.isStatic(mod) && !field.isSynthetic()) {
							field.setAccessible(true);
							Object value = field.get(null);
							boolean emptyCollection = value instanceof Collection && ((Collection<?>) value).isEmpty()
									|| value instanceof Map && ((Map<?, ?>) value).isEmpty();
							if (emptyCollection) {
								emptied.add(field);
							}
							if (!Modifier.isFinal(mod) || emptyCollection) {
								initial.put(field, value);
							}
						}
					}
				}
				return;
			}
			for (Map.Entry<Field, Object> e : initial.entrySet()) {
				Field field = e.getKey();
				Object now = field.get(null);
				if (emptied.contains(field) && now == e.getValue()) {
					if (now instanceof Collection) {
						((Collection<?>) now).clear();
					} else {
						((Map<?, ?>) now).clear();
					}
				} else if (!Modifier.isFinal(field.getModifiers())) {
					field.set(null, e.getValue());
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static List<String> classNames(File dir, String pkg) {
		List<String> names = new ArrayList<String>();
		for (File f : dir.listFiles()) {
			if (f.isDirectory()) {
				names.addAll(classNames(f, pkg + f.getName() + "."));
			} else if (f.getName().endsWith(".class")) {
				names.add(pkg + f.getName().substring(0, f.getName().length() - 6));
			}
		}
		return names;
	}
}
