package app.components;

import Y5.d_2;
import Y5.i_2;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

public class ComponentRegistrarWrapper implements i_2 {

    @Override
    public List<Y5.c_2<?>> a(ComponentRegistrar registrar) {
        List<Y5.c_2<?>> result = new ArrayList<>();
        // The output keeps the order of getComponents(), and components with a null name pass
        // through unchanged.
        for (Y5.c_2<?> component : registrar.getComponents()) {
            String name = component.i();
            // Named components get a factory that runs inside a trace section.
            if (name != null) {
                // component is reassigned below, so the lambda has to capture this effectively
                // final copy instead.
                Y5.c_2 original = component;
                component = original.t(container -> {
                    return callWithTrace(name, original, container);
                });
            }
            result.add(component);
        }
        return result;
    }

    private static Object callWithTrace(String name, Y5.c_2<?> component, d_2 container) {
        try {
            TraceSection.begin(name);
            return component.h().a(container);
        } finally {
            TraceSection.end();
        }
    }
}
