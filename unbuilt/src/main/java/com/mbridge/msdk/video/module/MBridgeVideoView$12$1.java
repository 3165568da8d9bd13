/*
 * Handles a debounced click by tagging the campaign view with a click source, then sending it
 * either to the reward-template click handler when the template type is 902, or to the generic
 * "video_play_click" handler on the owning video view.
 */
package com.mbridge.msdk.video.module;

import android.view.View;
import android.widget.TextView;

import com.mbridge.msdk.widget.NoDoubleClickListener;

final class MBridgeVideoView$12$1 extends NoDoubleClickListener {
   /**
    * Gives access to the owning video view through its this$0 field.
    */
   final MBridgeVideoView$12 parent;

   MBridgeVideoView$12$1(MBridgeVideoView$12 outer) {
      this.parent = outer;
   }

   @Override
   protected final void onNoDoubleClick(View view) {
      // Text views report click source 1, everything else source 2
      if (view instanceof TextView) {
         this.parent.this$0.campaignView.setTriggerClickSource(1);
      } else {
         this.parent.this$0.campaignView.setTriggerClickSource(2);
      }

      // A null template mode falls through to the generic click path.
      if (this.parent.this$0.campaignView.getRewardTemplateMode() != null && this.parent.this$0.campaignView.getRewardTemplateMode().getTemplateType() == 902) {
         MBridgeVideoView.onRewardTemplateClick(this.parent.this$0);
      } else {
         MBridgeVideoView.handleClickEvent(this.parent.this$0, "video_play_click");
      }
   }
}
