/*
 * When a(int) is called with a colour, that colour becomes SetActivity's unsaved font colour and
 * is applied to the owning screen's preview text at once.
 */
package hugh.android.app.common;

final class ColorChangeListener implements yuku.ambilwarna.h {

	final ColorPickListener owner;
	
	ColorChangeListener(ColorPickListener cpl){
		
		this.owner=cpl;
	}
	
	@Override
	public final void a(int color) {
		
		SetActivity.fontColor=color;
		owner.activity.preview.setTextColor(SetActivity.fontColor);
	}

}
