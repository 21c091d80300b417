package unnamed;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;

/**
 * An Actor under its short name: the short members of the project's actors (gr, jr, zr and their
 * subclasses, all libGDX actors), each forwarding to libGDX's.
 */
public interface gq {
    default Actor actor() {
        return (Actor) this;
    }

    default void h0(float x, float y) {
        actor().setPosition(x, y);
    }

    default float K() {
        return actor().getWidth();
    }

    default float x() {
        return actor().getHeight();
    }

    default float L() {
        return actor().getX();
    }

    default float N() {
        return actor().getY();
    }

    default float D() {
        return actor().getRotation();
    }

    default float E() {
        return actor().getScaleX();
    }

    default float F() {
        return actor().getScaleY();
    }

    default void j0(float degrees) {
        actor().setRotation(degrees);
    }

    default void m0(float width, float height) {
        actor().setSize(width, height);
    }

    default void q0(boolean visible) {
        actor().setVisible(visible);
    }

    default void e0(String name) {
        actor().setName(name);
    }

    default String y() {
        return actor().getName();
    }

    default void p0(Object userObject) {
        actor().setUserObject(userObject);
    }

    default Object J() {
        return actor().getUserObject();
    }

    default com.badlogic.gdx.graphics.Color v() {
        return actor().getColor();
    }

    default boolean l(EventListener listener) {
        return actor().addListener(listener);
    }

    default void j(Action action) {
        actor().addAction(action);
    }
}
