/* Stand-in for Mosby's MvpNullObjectBasePresenter (com.hannesdorfmann.mosby3.mvp, artifact mvp-nullobject-presenter,
 * not served): a presenter whose getView() never returns null; while no view is attached it returns a "null object"
 * of the view interface whose methods do nothing and return 0, false or null. */
package com.hannesdorfmann.mosby3.mvp;

import android.support.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

public class MvpNullObjectBasePresenter<V extends MvpView> implements MvpPresenter<V> {

    private WeakReference<V> mView;
    private V mNullView;

    @Override
    public void attachView(@NonNull V view) {
        mView = new WeakReference<>(view);
    }

    @NonNull
    public V getView() {
        V view = mView == null ? null : mView.get();
        if (view != null) {
            return view;
        }
        // Mosby builds this null view in the presenter's constructor. This stub builds it only at
        // the first getView() that finds no view attached.
        if (mNullView == null) {
            mNullView = createNullView();
        }
        return mNullView;
    }

    @Override
    public void detachView(boolean retainInstance) {
        detachView();
    }

    @Override
    public void detachView() {
        if (mView != null) {
            mView.clear();
            mView = null;
        }
    }

    @Override
    public void destroy() {
    }

    /** Makes the null object of V, the view interface this presenter's class declares. */
    @SuppressWarnings("unchecked")
    private V createNullView() {
        Class<?> viewClass = resolveViewClass();
        // Mosby throws IllegalArgumentException when V cannot be resolved to an interface. This
        // stub falls back to a null object of MvpView alone.
        if (viewClass == null || !viewClass.isInterface()) {
            viewClass = MvpView.class;
        }
        return (V) Proxy.newProxyInstance(viewClass.getClassLoader(), new Class<?>[]{viewClass}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                if (method.getDeclaringClass() == Object.class) {
                    switch (method.getName()) {
                        case "equals":
                            return proxy == args[0];
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        default:
                            return "NullView";
                    }
                }
                return defaultValue(method.getReturnType());
            }
        });
    }

    private static Object defaultValue(Class<?> type) {
        if (!type.isPrimitive() || type == void.class) {
            return null;
        }
        if (type == boolean.class) {
            return false;
        }
        if (type == char.class) {
            return '\0';
        }
        if (type == long.class) {
            return 0L;
        }
        if (type == float.class) {
            return 0f;
        }
        if (type == double.class) {
            return 0d;
        }
        if (type == byte.class) {
            return (byte) 0;
        }
        if (type == short.class) {
            return (short) 0;
        }
        return 0;
    }

    /** Follows the generic superclasses up to this class and returns what V stands for. */
    private Class<?> resolveViewClass() {
        Map<TypeVariable<?>, Type> bindings = new HashMap<>();
        Class<?> current = getClass();
        while (current != null && current != MvpNullObjectBasePresenter.class) {
            Type superType = current.getGenericSuperclass();
            Class<?> superClass = current.getSuperclass();
            if (superType instanceof ParameterizedType && superClass != null) {
                Type[] args = ((ParameterizedType) superType).getActualTypeArguments();
                TypeVariable<?>[] vars = superClass.getTypeParameters();
                for (int i = 0; i < vars.length && i < args.length; i++) {
                    Type arg = args[i];
                    while (arg instanceof TypeVariable && bindings.containsKey(arg)) {
                        arg = bindings.get(arg);
                    }
                    bindings.put(vars[i], arg);
                }
            }
            current = superClass;
        }
        Type v = bindings.get(MvpNullObjectBasePresenter.class.getTypeParameters()[0]);
        if (v instanceof Class) {
            return (Class<?>) v;
        }
        if (v instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) v).getRawType();
        }
        return null;
    }
}
