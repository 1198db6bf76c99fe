/*
 * Rewraps the components of a Firebase registrar so that creating any named component runs its
 * factory between a trace push and pop labelled with that name. Unnamed components pass through
 * unchanged, and the output keeps the registrar's order.
 */
package app.components;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrarProcessor;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

public class ComponentRegistrarWrapper implements ComponentRegistrarProcessor {

    @Override
    public List<Component<?>> processRegistrar(ComponentRegistrar registrar) {
        List<Component<?>> result = new ArrayList<>();
        for (Component<?> component : registrar.getComponents()) {
            String name = component.getName();
            // Named components get a factory that runs inside a trace section.
            if (name != null) {
                // A separate variable is captured because component is reassigned below and so
                // cannot be used inside the lambda.
                Component original = component;
                component = original.withFactory(container -> {
                    return callWithTrace(name, original, container);
                });
            }
            result.add(component);
        }
        return result;
    }

    private static Object callWithTrace(String name, Component<?> component, ComponentContainer container) {
        try {
            com.google.firebase.tracing.FirebaseTrace.pushTrace(name);
            return component.getFactory().create(container);
        } finally {
            // Popping in finally keeps each push paired with a pop even when the factory throws.
            com.google.firebase.tracing.FirebaseTrace.popTrace();
        }
    }
}
