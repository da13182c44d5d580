// Stand-in for AndroidEventBus (org.simple.eventbus): a small working replacement with only the members the app calls.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps registered objects with their {@link Subscriber} methods and hands each posted event to
 * every method whose tag equals the post's tag and whose parameter type accepts the event
 * (a primitive parameter accepts its boxed value). Receivers run on the main thread: at once when
 * the post comes from it, else through a main-looper Handler.
 */
public class EventBus {

    private static final EventBus DEFAULT = new EventBus();

    private final Map<Object, List<Method>> subscribers = new IdentityHashMap<Object, List<Method>>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static EventBus getDefault() {
        return DEFAULT;
    }

    /** Registering an object that is already registered changes nothing. */
    public void register(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        List<Method> methods = new ArrayList<Method>();
        for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            String name = c.getName();
            if (name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")) {
                break;
            }
            for (Method m : c.getDeclaredMethods()) {
                if (m.getAnnotation(Subscriber.class) != null && m.getParameterTypes().length == 1) {
                    m.setAccessible(true);
                    methods.add(m);
                }
            }
        }
        synchronized (subscribers) {
            if (!subscribers.containsKey(subscriber)) {
                subscribers.put(subscriber, methods);
            }
        }
    }

    public void unregister(Object subscriber) {
        synchronized (subscribers) {
            subscribers.remove(subscriber);
        }
    }

    public void post(final Object event, final String tag) {
        if (event == null) {
            return;
        }
        List<Object[]> targets = new ArrayList<Object[]>();
        synchronized (subscribers) {
            for (Map.Entry<Object, List<Method>> entry : subscribers.entrySet()) {
                for (Method m : entry.getValue()) {
                    String methodTag = m.getAnnotation(Subscriber.class).tag();
                    if (methodTag.equals(tag == null ? "" : tag)
                            && accepts(m.getParameterTypes()[0], event)) {
                        targets.add(new Object[]{entry.getKey(), m});
                    }
                }
            }
        }
        for (final Object[] target : targets) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                deliver(target[0], (Method) target[1], event);
            } else {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(target[0], (Method) target[1], event);
                    }
                });
            }
        }
    }

    /** A receiver unregistered between the post and the delivery gets nothing. */
    private void deliver(Object subscriber, Method method, Object event) {
        synchronized (subscribers) {
            if (!subscribers.containsKey(subscriber)) {
                return;
            }
        }
        try {
            method.invoke(subscriber, event);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        }
    }

    private static boolean accepts(Class<?> type, Object event) {
        if (!type.isPrimitive()) {
            return type.isInstance(event);
        }
        Class<?> c = event.getClass();
        return (type == int.class && c == Integer.class)
                || (type == long.class && c == Long.class)
                || (type == boolean.class && c == Boolean.class)
                || (type == float.class && c == Float.class)
                || (type == double.class && c == Double.class)
                || (type == short.class && c == Short.class)
                || (type == byte.class && c == Byte.class)
                || (type == char.class && c == Character.class);
    }
}
