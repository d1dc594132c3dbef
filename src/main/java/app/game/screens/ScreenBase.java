package app.game.screens;

import a2.f_2;
import a2.k_2;
import a2.m_2;

import app.puzzle.picture.SceneManager;

import com.welmetia.blockpuzzlegame.MainScreen;

import r1.i_2;

import s2.h_2;

import w2.b_2;

import z1.j_2;

/**
 * Owns one stage with a root group, plus an actor list that is drawn by hand and freed in dispose.
 */
public abstract class ScreenBase {
    protected k_2 batch;
    protected j_2 mainCamera;
    protected h_2 stage;
    protected MainScreen data;
    protected j_2 uiCamera;
    protected s2.e_2 rootGroup;
    protected SceneManager game;
    protected b_2<f_2> actors = new b_2<>();
    protected SceneManager.SceneType currentState;

    public abstract void build();

    public void onLoggedIn() {

    }

    public void resume() {
        i_2.d.a(this.stage);
    }

    public void resize(int width, int height) {
        this.stage.m0().o(width, height);
    }

    protected ScreenBase(SceneManager game) {
        this.game = game;
        this.data = game.getGame();

        this.batch = this.data.getBatch();
        this.mainCamera = this.data.getCameraMain();
        this.uiCamera = this.data.getCameraUi();
        this.stage = new h_2(new z2.b_2(this.data.getBaseHeight(), this.data.getScaledHeight()), this.batch);
        this.rootGroup = new s2.e_2();
        this.stage.V(this.rootGroup);
        i_2.d.a(this.stage);
    }

    public void dispose() {
        // Every actor still held is freed, the list is emptied, and then the stage is freed.
        for (f_2 actor : this.actors) {
            actor.a();
        }

        this.actors.clear();
        this.stage.a();
    }

    public void setState(SceneManager.SceneType state) {
        // MainMenuScreen switches back to this value when the language changes.
        this.currentState = state;
    }

    public void onResume() {
    }

    public void onHide() {
    }

    public void onPause() {
    }

    public void render() {
        i_2.h.m(16384);
        this.stage.d0();
        this.stage.i0().e();
        // Walks backwards so that removing index i leaves the entries not yet visited in place.
        // Finished actors are freed and then dropped.
        for (int i = this.actors.c - 1; i >= 0; --i) {
            f_2 actor = this.actors.get(i);
            actor.h(this.stage.i0(), i_2.b.e());
            if (actor.j()) {
                actor.a();
                this.actors.n(i);
            }
        }
        this.stage.i0().b();
    }

    public void update(float delta) {
        this.stage.T(delta);
    }

    public m_2 loadTexture(String str) {
        return this.data.getTexture(str);
    }
}
