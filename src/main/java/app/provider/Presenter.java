/*
 * Holds the model passed to its constructor in a final field.
 */
package app.provider;

import model.Model;

/**
 * Presents a model.
 */
public class Presenter {
    private final Model model;

    public Presenter(Model model) {
        this.model = model;
    }
}
