package view.backing;

public class OrdersBean {
  private String selectedOrder;

  public String getSelectedOrder() {
    return selectedOrder;
  }

  public void setSelectedOrder(String selectedOrder) {
    this.selectedOrder = selectedOrder;
  }
}
