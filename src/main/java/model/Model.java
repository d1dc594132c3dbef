package model;

/**
 * The model the app's providers hand to what they build.
 */
public class Model {
}
