/*
 * Wraps a SelectActorDialog.Builder so that a click on an actor item selects that item's position
 * in the builder.
 */
package com.dalvotix.bufu.shooting.component;

import android.view.View;

final class ActorClickListener implements View.OnClickListener {

    private final SelectActorDialog.Builder builder;

    private ActorClickListener(SelectActorDialog.Builder builder){
        this.builder = builder;
    }

    public static View.OnClickListener create(SelectActorDialog.Builder builder){
        return new ActorClickListener(builder);
    }

    @Override
    public void onClick(View v) {
        // The tag must be the Integer position that addActorItem set on the item's view.
        this.builder.selectActor((Integer) v.getTag());
    }
}
