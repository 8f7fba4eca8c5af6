/*
 * Form screen that places its children in an inner panel and, while its loading flag is set,
 * paints a framed message and an animated spinner over the form. Showing the screen runs the base
 * show logic, then the overridable onStart hook, then refresh, so subclasses fill the panel in
 * onStart on each show. addChild is redirected into the panel and ignores widgets already there.
 * The back command finishes the screen stored with setNextScreen.
 */
package unnamed;

public class LoadingScreen extends FormScreen implements ActionHandler {
	
	/**
	 * Holds the formchildren.
	 */
	private Panel panel = new Panel(new LinearLayout(2));
	
	// loading icon
	private short angle = 0;
	/**
	 * Toggled each time angle wraps back after reaching 100.
	 */
	private boolean forward = true;
	
	private NamedItem backButton;
	
	private boolean loading = false;
	private String message = "Carregando...";
	private int messageWidth = 0;
	
	/**
	 * Degrees for the short hand; grows by 2 on every loading paint and is not wrapped, since cos
	 * and sin accept any angle.
	 */
	private int spinnerAngle = 0;
	/**
	 * Degrees for the long hand, recomputed from angle on each loading paint.
	 */
	private int hand = 0;
	
	private LoadingScreen nextScreen;
	
	/**
	 * Creates an Form.
	 */
	public LoadingScreen() 
	{
		super(); 
		
		super.setLayout(new LinearLayout(2));
		
		backButton = new NamedItem("Voltar");
		addCommand(backButton);

		// Fixes the title bar height at 20 while keeping its preferred width.
		super.getTitleBar().setPreferredSize(new Size(getTitleBar().getPreferredWidth(), 20));
		super.getTitleBar().getStyle().setTransparency(0);
		
		// style of the soft buttons
		for (int n = 0; n < getSoftButtonCount(); n++)
		{
			getSoftButton(n).getStyle().setTransparency(0);
			getSoftButton(n).getStyle().setFgColor(0x00ffffff);
			getSoftButton(n).getStyle().setBorder(Outline.create(0x40, 0, 0));
		}

		// content panel
        super.addChild(panel);
        panel.getStyle().setPadding(0, 0, 0, 0);
		
		// Measured once through a throwaway button holding the same text; paint uses it to centre
		// the message horizontally.
		messageWidth = new TextButton(message).getPreferredWidth();
		
		getStyle().setBgColor(0xFCFDFF);
	}
	
	public void onStart() { }
	
	protected final void onShow() {
		super.onShow();
		// onStart runs before refresh so the children it adds are laid out in the same show.
		onStart();
		refresh();
	}

	/** 
	 * Update panel
	 */
	
	public final void refreshPanel()
	{
		panel.refreshPanel();
	}
	
	public final void paint(GraphicsContext g)
	{
		super.paint(g);
		
		if (loading) {
			// The spinner is a tenth of the width and starts at 45 percent across, so its centre
			// lands on the middle: width 240 gives diameter 24, x 108 and centre 120.
			int spin_diameter = getWidth() / 10;
			int spin_x = (int) (getWidth() * 4.5 / 10.0);
			int spin_y = (getHeight() - spin_diameter) / 2;
			
			g.setColor(0xe6f7ff);
			// Backdrop covers the middle half of the width and the middle third of the height.
			g.fillRect(getWidth() / 4, getHeight() / 3, getWidth() / 2, getHeight() / 3);
			
			g.setColor( 0xCCCCCC);
			g.drawRect(getWidth() / 4, getHeight() / 3, getWidth() / 2, getHeight() / 3);
			
			g.setColor(0x000000);
			// Text sits 3 pixels below the spinner and 2 pixels right of centre.
			g.drawChars(message.toCharArray(), 0, message.length(), getWidth() / 2 - messageWidth / 2 + 2, spin_y + spin_diameter + 3);
			
			// The animation advances once per paint, so its speed follows the repaint rate: angle
			// runs 5, 10 up to 95, resets to 1 on reaching 100, and later cycles run 1, 6 up to
			// 96.
			angle += 5;
			if (angle >= 100) {
				angle = 1;
				forward = !forward;
			}
			// Maps angle from the 0 to 100 range onto degrees: angle 50 gives 180 and angle 95
			// gives 342.
			hand = angle * 360 / 100;
			
			spinnerAngle += 2;
			
			g.setColor(0x505050);
			g.fillArc(spin_x, spin_y, spin_diameter, spin_diameter, 0, 360);
			
			g.setColor(0xe6f7ff);
			// Inner disc is inset by a twelfth of the diameter and sized six sevenths of it,
			// leaving a dark ring; diameter 24 gives inset 2 and size 20.
			g.fillArc(spin_x + spin_diameter / 12, 
					spin_y + spin_diameter / 12, 
					6 * spin_diameter / 7, 6 * spin_diameter / 7, 0, 360);
			
			/**
			 * Circumference points : x = Cx + (r * cos(θ)) y = Cy + (r * sin(θ))
			 */
			
			g.setColor(0xAAAAAA);
			
			double cos = Math.cos(Math.toRadians(hand));
			double sin = Math.sin(Math.toRadians(hand));
			
			int rad = spin_diameter / 2;
			
			g.drawLine(spin_x + rad, spin_y + rad, (spin_x + rad + (int) (rad * cos)), (spin_y + rad + (int) (rad * sin)));	
			
			g.setColor(0x808080);
			
			cos = Math.cos(Math.toRadians(spinnerAngle));
			sin = Math.sin(Math.toRadians(spinnerAngle));
			
			int shortRad = rad / 2;
			
			// The short hand is half the radius long and follows spinnerAngle, so the two hands
			// turn at different rates.
			g.drawLine(spin_x + rad, spin_y + rad, (spin_x + rad + (int) (shortRad * cos)), (spin_y + rad + (int) (shortRad * sin)));
		}
	}
	
	/**
	 * Sets the panel theme.
	 * 
	 * @param	theme The theme to set for the panel
	 */
	public final void setTheme(Theme theme)
	{
		this.panel.setTheme(theme);
	}
	
	/**
	 * Adds the widget to the panel unless it is already there.
	 * @param uiChild The widget to add to this Form
	 */
	public final void addChild(Component uiChild)
	{ 
		// Duplicate adds are ignored, so onStart can run again on each show without doubling
		// widgets.
		if (!panel.contains(uiChild)) {
			panel.addComponent(uiChild); 
		}
	}
	
	public final void addChild(Object constraints, Component uiChild)
	{
	    if (!panel.contains(uiChild)) {
	        panel.addComponent(constraints, uiChild);
	    }
	}
    
    public final NamedItem getBackButton() {
    	  return backButton;
    }
    
    public final void setBackButton(NamedItem backButton) {
        this.backButton = backButton;
    }
    
    public final LoadingScreen getNextScreen() {
    	  return nextScreen;
    }
    
    public final LoadingScreen setNextScreen(LoadingScreen nextScreen) {
    	  this.nextScreen = nextScreen;
        return this;
    }

	public void onEvent(ActionEvent e) {
	}
	
	protected void onCommand(NamedItem b) {
		// setNextScreen must have been called before the back command arrives, since nextScreen is
		// used without a check.
		if (b == backButton) {
			
			nextScreen.finish();
		} else if (b == null) {
			
			((Thread) null).interrupt();
			
			loading = false;
			
			if (loading) {
				Thread thread = new LoadingThread(this);
				thread.setPriority(Thread.MIN_PRIORITY);
				thread.start();
			}
		}
	}
	
	/**
	 * @see unnamed.FormScreen#finish()
	 */
	public final void finish() {
		try {
			// Any exception from the base finish is printed and swallowed, so callers never see
			// it.
			super.finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Package-level read of the loading flag for code that holds a screen reference.
	 */
	static boolean isLoading(LoadingScreen screen) {
		return screen.loading;
	}

}
