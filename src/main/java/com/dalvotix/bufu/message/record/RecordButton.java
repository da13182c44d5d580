/*
 * Press-and-hold voice recording button: a press starts the injected recorder, and a worker thread
 * samples its amplitude every 200 ms and posts to mHandler, which redraws a volume icon in a hint
 * dialog. A 60-second CountDownTimer shows the last seconds. A take ends by release, by timer
 * finish or by the worker's limit message, and each of these sets recordState back to
 * STATE_NORMAL, so whichever runs later finds nothing to end. Sliding up arms cancellation, and on
 * release a cancelled or sub-second take is deleted. Any other take has its path and length sent
 * to the RecordCallback.
 */
package com.dalvotix.bufu.message.record;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.message.voice.Recorder;

public class RecordButton extends Button {

    /**
     * Set by setRecorder; while it is null a press only shows the dialog and no take starts.
     */
    Recorder recordEngine;
    private Context context;
    private Dialog recordDialog;
    private ImageView dialogImage;
    private TextView dialogText;
    private RecordTimer recordTimer;
	private RecordCallback recordCallback;  
	
	/**
	 * Holds STATE_NORMAL or STATE_RECORDING; the touch, timer and handler paths read it to decide
	 * whether a take is still left to end.
	 */
	int recordState = 0;
    /**
     * Advanced by 0.2 on each 200 ms worker tick and zeroed on every press; compared with 1 on
     * release and with 59 in the worker.
     */
    float recordSeconds = 0;
    double volume = 0;
    /**
     * Set while the finger is more than 50 px above where it went down; on release it decides
     * whether the take is deleted instead of delivered.
     */
    boolean willCancel = false;
    private Thread recordThread;

    private static final int STATE_NORMAL = 0;
    private static final int STATE_RECORDING = 1;
    private static final int STATE_CANCEL = 1;
    private float touchStartY;
    
    /**
     * The last state passed to updateDialog, so moves rebuild the dialog only when the state
     * changes; it starts at 3, which neither constant has.
     */
    private int dialogState = 3;
    private RecordListener recordListener;
    public interface RecordListener{
    	public void onRecordFinished();
    }
    
    public RecordButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordButton(Context context) {
        this(context, null);
    }
    

    public RecordButton(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Init(context);
    }

    private void Init(Context context) {
    	// Counts down 60 000 ms with a tick every 1000 ms; onTick and onFinish drive the countdown
    	// text and the time-limit stop.
    	recordTimer = new RecordTimer(60000L, 1000L);     //订时60秒
        this.context = context;
        setText("按住 说话");
    }
    
    public void setRecorder(Recorder recorder, RecordCallback callback) {
    	recordEngine = recorder;
    	this.recordCallback = callback;
    }
    
    public void setRecordListener(RecordListener listener){
    	this.recordListener = listener;
    }

    /**
     * 更新提示对话框
     * @param state
     */
    private void updateDialog(int state){
    	dialogState = state;
    	// The dialog and its two child views are built on the first call and reused for every
    	// later take.
    	if (recordDialog == null){
    		recordDialog = new Dialog(context,R.style.Dialogstyle);
    		recordDialog.setContentView(R.layout.dialog_record);
    		dialogImage = (ImageView)recordDialog.findViewById(R.id.record_dialog_img);
    		dialogText = (TextView)recordDialog.findViewById(R.id.record_dialog_txt);
    	}
    	recordDialog.setCanceledOnTouchOutside(false);
    	switch (state){
    	case STATE_CANCEL:
    		dialogImage.setImageResource(R.drawable.record_cancel);
    		dialogText.setText("松开手指可取消录音");
    		this.setText("松开手指 取消录音");
    		break;
    		
    	default:
    		dialogImage.setImageResource(R.drawable.record_animate_01);
    		dialogText.setText("向上滑动可取消录音");
    		this.setText("松开手指 完成录音");
    		break;
    	}
    	dialogText.setTextSize(14);
    	recordDialog.show();
    }
    
    private void showToast(String str){
    	Toast toast = new Toast(context);
    	LayoutInflater inflater = LayoutInflater.from(context);
    	View view = inflater.inflate(R.layout.toast_warn, null);
    	toast.setView(view);
    	toast.setGravity(Gravity.CENTER, 0, 0);
    	toast.show();
    }
    
    private void startRecordThread(){
    	recordThread  = new Thread(recordRunnable);
		recordThread.start();
    }
    
    private Runnable recordRunnable = new Runnable() {
		@Override
		public void run() {
			int msgId = 0;
			// Starting at 0 means the first non-zero amplitude always counts as a change.
			float lastVolume = 0L;
			while (true){
				try {
					Thread.sleep(200L);	
					// Each tick adds 0.2 s, so after roughly 296 ticks (about 59.2 s) the limit
					// branch can fire.
					RecordButton.this.recordSeconds = (float)(RecordButton.this.recordSeconds + 0.2);
					double maxAmplitude = 0;
					if (recordEngine != null){
						maxAmplitude = recordEngine.getAmplitude();
					}
					// A new non-zero amplitude posts message 1; otherwise, past 59 seconds,
					// message 2 is posted and the thread ends; any other tick posts nothing.
					if (lastVolume != maxAmplitude && maxAmplitude != 0) {
						lastVolume = (float)maxAmplitude;
						RecordButton.this.volume = maxAmplitude;						
						msgId = 1;
					}
					else if (RecordButton.this.recordSeconds > 59) {
					
						mHandler.sendEmptyMessage(2);
						return;
					} 
					else {
						continue;
					}
					mHandler.sendEmptyMessage(msgId);
				} 
				catch (InterruptedException ex) {
					return;
				}
				catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	};
	
	/**
	 * The no-arg constructor binds the handler to the looper of the thread that builds the button,
	 * so the worker's messages are handled there.
	 */
	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// 1 means the volume changed and the icon is refreshed. 2 means the time limit was
			// reached and the take still running is delivered as on a normal release.
			switch (msg.what) {
			case 1: {
				RecordButton.this.updateVolumeImage();
				break;
			}
			case 2: {
				// A release or the timer may have ended the take after the limit was posted, so
				// there is nothing left to deliver.
				if (RecordButton.this.recordState != STATE_RECORDING) {
					break;
				}
				RecordButton.this.recordTimer.cancel();
				RecordButton.this.recordState = STATE_NORMAL;
				if (RecordButton.this.recordDialog.isShowing()) {
					RecordButton.this.recordDialog.dismiss();
				}
				RecordButton.this.volume = 0;
				RecordButton.this.recordEngine.stop();
				RecordButton.this.recordThread.interrupt();
				RecordButton.this.recordCallback.onRecordComplete(RecordButton.this.recordEngine.getPath(), RecordButton.this.recordSeconds);
				if (RecordButton.this.recordListener != null) {
					RecordButton.this.recordListener.onRecordFinished();;
				}
				RecordButton.this.willCancel = false;
				RecordButton.this.setText("按住 说话");
				break;
			}
			}
		}
	};
	
	/**
	 * 根据音量更新图标
	 */
	final void updateVolumeImage(){
		// Maps the amplitude to one of ten frames by range, e.g. 1200 falls between 1000 and 1500
		// and shows frame 03; anything under 600 shows frame 01.
		if (volume < 600) 
		{
			dialogImage.setImageResource(R.drawable.record_animate_01);
		} 
		
		else if (volume > 600 && volume < 1000) 
		{
			dialogImage.setImageResource(R.drawable.record_animate_02);
		} 
		
		else if (volume > 1000 && volume < 1500) 
		{
			dialogImage.setImageResource(R.drawable.record_animate_03);
		} 
		
		else if (volume > 1500 && volume < 2000) 
		{
			dialogImage.setImageResource(R.drawable.record_animate_04);
		} 
		
		else if (volume > 2000 && volume < 2700) 
		{
			dialogImage.setImageResource(R.drawable.record_animate_05);
		} 
		
		else if (volume > 2700 && volume < 3500) 
		{
			dialogImage.setImageResource(R.drawable.record_animate_06);
		} 
		
		else if (volume > 3500 && volume < 5000) 
		{
			dialogImage.setImageResource(R.drawable.record_animate_07);
		} 
		
		else if (volume > 5000 && volume < 8000) 
		{
			dialogImage.setImageResource(R.drawable.record_animate_08);
		} 
		
		else if (volume > 8000 && volume < 10000) 
		{
			dialogImage.setImageResource(R.drawable.record_animate_09);
		} 
		
		else if (volume > 10000)
		{
			dialogImage.setImageResource(R.drawable.record_animate_10);
		}
	}
    
	class RecordTimer extends CountDownTimer{
		public RecordTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			if(recordState == STATE_NORMAL){
				return;
			}
			// Reaching the full 60 s delivers the running take without the cancel and length
			// checks that a release applies.
			if (recordState == STATE_RECORDING) {
				recordState = STATE_NORMAL;
				if (recordDialog.isShowing()) {
					recordDialog.dismiss();
				}
				volume = 0;
				recordEngine.stop();
				recordThread.interrupt();
				recordCallback.onRecordComplete(recordEngine.getPath(), recordSeconds);
				if (recordListener != null){
					recordListener.onRecordFinished();;
				}
				willCancel = false;
				setText("按住 说话");
			}
			
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division floors the remaining time, e.g. 9500 ms left shows 9; the text
			// appears only in the last ten seconds.
			if (millisUntilFinished/1000 <= 10) {
				dialogText.setText("录音结束还剩" + millisUntilFinished/1000 +"秒");
			}
		}
		
	}

    /**
     * 录音按钮触摸监听
     */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Masking with 0xFF keeps only the action code and drops the pointer index bits of
		// multi-touch events.
		switch ((event.getAction() & 0xFF)) {
		
		case MotionEvent.ACTION_DOWN: 
			
			// A DOWN while a take is running is ignored, so the running recorder is not set up
			// again.
			if (recordState != STATE_RECORDING) {
				updateDialog(STATE_NORMAL);
				touchStartY = event.getY();
				if (recordEngine != null) {
					recordEngine.setup();
					recordState = STATE_RECORDING;
					// recordSeconds is zeroed before the worker starts adding to it.
					recordSeconds = 0;
					recordTimer.start();
					recordEngine.start();
					startRecordThread();
					recordCallback.onButtonDown();
				}

			}
			break;

		case MotionEvent.ACTION_MOVE:
			float moveY = event.getY();
			
			// Cancel arms beyond 50 px of upward travel and disarms below 20 px, and the previous
			// choice holds in between, e.g. from a start of 300, y 240 arms, 265 keeps it and 290
			// disarms.
			if (touchStartY - moveY > 50)
			{
				willCancel = true;
				if (dialogState != STATE_CANCEL){
					updateDialog(STATE_CANCEL);
				}
			}
			
			if (touchStartY - moveY < 20)
			{
				willCancel = false;
				if (dialogState != STATE_NORMAL){
					updateDialog(STATE_NORMAL);
				}
			}
			break;

		case MotionEvent.ACTION_POINTER_DOWN:
		case MotionEvent.ACTION_POINTER_UP:
			break;
		
		case MotionEvent.ACTION_UP: 
		case MotionEvent.ACTION_CANCEL:
  		default:
  			// The timer is cancelled on every release, even when no take is running.
  			recordTimer.cancel();
  			if (recordState == STATE_RECORDING){
  				recordState = STATE_NORMAL;
  				if (recordDialog.isShowing()){
  					recordDialog.dismiss();
  				}
  				
  				recordEngine.stop();
  				recordThread.interrupt();
  				volume = 0;
    			/** 取消录音 **/
  				if (willCancel){
  					recordEngine.deleteFile();
  				}
  				
    			/** 录音时长太短 **/
  				else if (recordSeconds < 1){
  					showToast("时间太短  录音失败");
  					recordEngine.deleteFile();
  				}
  				
  				else {
  					recordCallback.onRecordComplete(recordEngine.getPath(), recordSeconds);
  					if (recordListener != null){
  						recordListener.onRecordFinished();;
  					}
  				}
  				
  				willCancel = false;
  				setText("按住 说话");
  			}
  			// onButtonUp is reported on every release, whether or not a take was running.
  			recordCallback.onButtonUp();
  			break;
  		}
		// Returning true keeps the button receiving the rest of the gesture after DOWN.
		return true;
	}
}
