/*
 * A one-row, non-scrolling list box that shows its choices in a popup. setPopupVisible builds the
 * popup list, its panel and a PopupController on the first call, and on later calls only refreshes
 * their scroll policy and popup style. It then places the panel under the box, or above it when
 * three rows do not fit below, copies the box style onto it and shows or hides it. The popup list
 * exists only after that first call, so setModel and setEnabledState forward to it only from then
 * on.
 */
package unnamed;

public final class ComboBox extends ListBox
{
  private Panel popupPanel;
  private ListBox popupList;
  private PopupController popupController;

  public ComboBox()
  {
    this(new ItemList());
  }

  private ComboBox(ItemList model)
  {
    super(model);
    setUiid("ComboBox");
    ((ScrollPolicy) super.getScrollPolicy()).setScrollEnabled(false);
    setScrollableX(false);
    setScrollableY(false);
    setVisibleItems(1);
  }

  final void onPrepare()
  {
  }

  public final void selectItem(int index)
  {
    super.commitSelection(index, false);
  }

  public final void commitSelection(int index, boolean fireEvents)
  {
    // The fireEvents argument is not passed on: the commit always goes through with events off,
    // the same as selectItem.
    super.commitSelection(index, false);
  }

  public final void setModel(ItemList model)
  {
    super.setModel(model);
    if(popupList != null)
    {
      popupList.setModel(model);
    }
  }

  public final void setPopupVisible(boolean visible)
  {
    super.setScrollable(visible);
    ComboBox combo = this;
    // The first call creates the popup objects and keeps them in the fields; every later call
    // reuses them.
    if(combo.popupController == null)
    {
      Displayable2 container = combo.getContainer();
      ComboBox source = combo;
      ListBox list = new PopupList(source, source.getPopupStyle());
      ListBox popup = list;
      list.setEnabledState(source.isEnabled());
      popup.setTextAlignment(source.getTextAlignment());
      popup.setScrollPolicy(source.getScrollPolicy());
      popup.setStyle(ThemeManager.getInstance().getStyle("ComboBoxPopup"));
      combo.popupList = popup;
      // The listener is given this combo box, not the popup list.
      source.popupList.addListener(new PopupListener(source));
      Panel panel = new Panel(new FlowLayout());
      panel.setScrollable(false);
      panel.addComponent("Center", source.popupList);
      source.popupPanel = panel;
      combo.popupController = new PopupController(container, source.popupPanel);
    }
    else
    {
      combo.popupList.setScrollPolicy(combo.getScrollPolicy());
      combo.popupList.setPopupStyle(combo.getPopupStyle());
    }
    // Example: a box at absolute y 100 and height 20 gives popupY 120. In a 300-high container
    // that leaves 180 below, so a preferred panel height of 250 is cut to 180.
    int popupY = combo.getAbsoluteY() + combo.getHeight();
    int popupHeight = Math.min(combo.getContainer().getHeight() - popupY, combo.popupPanel.getPreferredSize().getHeight());
    // not enough room below for three rows: open the popup above the box
    if(combo.getContainer().getHeight() - popupY < combo.popupList.getPreferredSize(true).getHeight() * 3)
    {
      popupHeight = combo.popupList.getPreferredSize(true).getHeight() * 3;
      popupY = combo.getAbsoluteY() - popupHeight;
    }
    combo.popupPanel.setHeight(popupHeight);
    combo.popupPanel.setX(combo.getX());
    combo.popupPanel.setY(popupY);
    combo.popupPanel.setWidth(combo.getWidth());
    combo.popupPanel.setVisible(true);
    // The panel takes the box style, then becomes opaque and loses its border, margin and padding.
    Style style = combo.popupPanel.getCurrentStyle();
	style.copyFrom(combo.getStyle());
    style.setTransparency(255);
    style.setBorder((Border) null);
    style.setMargin(0, 0, 0, 0);
    style.setPadding(0, 0, 0, 0);
    // The panel is revalidated after its size and style change and before it is shown.
    combo.popupPanel.revalidate();
    combo.popupController.setShown(visible);
    // The container listener is added or removed only while the box is enabled.
    if(combo.isEnabled())
    {
      if(visible)
      {
        combo.getContainer().addListener(combo.popupList);
        // The popup's current index is committed again with events on as soon as the popup opens.
        combo.popupList.commitSelection(combo.popupList.getSelectedIndex(), true);
      }
      else
      {
        combo.getContainer().removeListener(combo.popupList);
      }
    }
  }

  public final void setEnabledState(boolean enableState)
  {
    super.setEnabledState(enableState);
    if(popupList != null)
    {
      popupList.setEnabledState(enableState);
    }
  }

  protected final void togglePopup()
  {
    ComboBox combo = this;
    boolean visible = combo.isPopupVisible();
    combo.setPopupVisible(!visible);
  }

  public final void onMouseClick(int x, int y)
  {
    ComboBox combo = this;
    // A click only opens the popup, and only while the box is pressed; closing goes through
    // setPopupVisible or togglePopup.
    if(combo.isPressed()) combo.setPopupVisible(true);
  }

  public final void onAction(Graphics2 graphics)
  {
    ThemeManager.getInstance().getEventDispatcher().dispatch(graphics, this);
  }

  protected final Header createRenderer()
  {
    return ThemeManager.getInstance().getEventDispatcher().createRenderer(this);
  }
}
